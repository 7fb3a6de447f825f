/*
 * Checks that the JSON models read and written through Formats.moshi keep their values. Each
 * sample is parsed, written back and parsed again, and selected fields are compared with the
 * expected typed values. It also checks that a missing required field is refused. A command listed
 * as JSON must convert to a Command message that survives encoding and decoding, and an unknown
 * command type must be refused.
 */
package stasis.client_android.lib.model.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import app.command.Command;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Types;
import java.io.IOException;
import java.math.BigInteger;
import java.time.Duration;
import java.util.List;
import java.util.UUID;
import org.junit.Test;
import stasis.client_android.lib.model.server.api.responses.CommandAsJson;
import stasis.client_android.lib.model.server.datasets.DatasetDefinition;
import stasis.client_android.lib.model.server.devices.Device;
import stasis.client_android.lib.model.server.devices.DeviceBootstrapParameters;
import stasis.client_android.lib.model.server.users.User;

public class ServerModelsTest {
    /**
     * Parses json, writes the result and parses that output again; the two values must be equal,
     * so a field lost or altered on writing fails the test, and the check relies on the model's
     * equals. The first parsed value is returned for further checks.
     */
    private static <T> T roundTrip(Class<T> type, String json) throws IOException {
        JsonAdapter<T> adapter = Formats.moshi.adapter(type);
        T value = adapter.fromJson(json);
        assertEquals(value, adapter.fromJson(adapter.toJson(value)));
        return value;
    }

    @Test
    public void usersDevicesAndBootstrapParametersAreReadAndWritten() throws IOException {
        // The extra field unknown must be skipped on reading, not refused; since it is not written
        // back, the round trip still matches.
        User user = roundTrip(User.class, "{\"id\":\"0c5e3a3e-5d0f-4bbf-9c55-0bd8a43c7f3a\",\"salt\":\"abc\",\"active\":true,"
                + "\"limits\":{\"max_devices\":3,\"max_crates\":100,\"max_storage\":1000000,\"max_storage_per_crate\":1000,"
                + "\"max_retention\":86400,\"min_retention\":60},\"permissions\":[\"view-self\"],"
                + "\"created\":\"2024-01-01T10:00:00Z\",\"updated\":\"2024-01-02T10:00:00Z\",\"unknown\":1}");
        // max_retention 86400 is a count of seconds, read as one day; max_storage is read as a
        // BigInteger.
        assertEquals(Duration.ofDays(1), user.getLimits().getMaxRetention());
        assertEquals(BigInteger.valueOf(1000000), user.getLimits().getMaxStorage());

        Device device = roundTrip(Device.class, "{\"id\":\"7a1f4c2e-9d52-4e0b-8f0c-2f6d7b5e1a90\",\"name\":\"phone\","
                + "\"node\":\"7a1f4c2e-9d52-4e0b-8f0c-2f6d7b5e1a91\",\"owner\":\"0c5e3a3e-5d0f-4bbf-9c55-0bd8a43c7f3a\",\"active\":true,"
                + "\"limits\":null,\"created\":\"2024-01-01T10:00:00Z\",\"updated\":\"2024-01-01T10:00:00Z\"}");
        // An explicit null for limits stays null through the round trip.
        assertNull(device.getLimits());

        // The same key sizes serve the file, metadata and device_secret entries.
        String keys = "{\"key_size\":32,\"iv_size\":12}";
        DeviceBootstrapParameters parameters = roundTrip(DeviceBootstrapParameters.class, "{\"authentication\":{\"token_endpoint\":\"http://127.0.0.1/oauth/token\","
                + "\"client_id\":\"c\",\"client_secret\":\"s\",\"scopes\":{\"api\":\"urn:api\",\"core\":\"urn:core\"}},"
                + "\"server_api\":{\"url\":\"http://127.0.0.1\",\"user\":\"u\",\"user_salt\":\"salt\",\"device\":\"d\"},"
                + "\"server_core\":{\"address\":\"http://127.0.0.1/core\",\"node_id\":\"n\"},"
                + "\"secrets\":{\"derivation\":{\"encryption\":{\"secret_size\":64,\"iterations\":150000,\"salt_prefix\":\"p\"},"
                + "\"authentication\":{\"enabled\":false,\"secret_size\":64,\"iterations\":150000,\"salt_prefix\":\"p\"}},"
                + "\"encryption\":{\"file\":" + keys + ",\"metadata\":" + keys + ",\"device_secret\":" + keys + "}}}");
        assertEquals("urn:core", parameters.getAuthentication().getScopes().getCore());
        assertEquals(150000, parameters.getSecrets().getDerivation().getAuthentication().getIterations());

        // Only id is given, so the missing required fields make reading fail with
        // JsonDataException rather than yield a partly filled Device.
        assertThrows(JsonDataException.class, () -> Formats.moshi.adapter(Device.class).fromJson("{\"id\":\"7a1f4c2e-9d52-4e0b-8f0c-2f6d7b5e1a90\"}"));
    }

    @Test
    public void datasetDefinitionsAreReadAndWritten() throws IOException {
        // Shared by existing_versions and removed_versions; duration 3600 seconds is read as one
        // hour.
        String retention = "{\"policy\":{\"policy_type\":\"at-most\",\"versions\":5},\"duration\":3600}";
        DatasetDefinition definition = roundTrip(DatasetDefinition.class, "{\"id\":\"0c5e3a3e-5d0f-4bbf-9c55-0bd8a43c7f3b\",\"info\":\"photos\","
                + "\"device\":\"7a1f4c2e-9d52-4e0b-8f0c-2f6d7b5e1a90\",\"redundant_copies\":2,\"existing_versions\":" + retention
                + ",\"removed_versions\":" + retention + ",\"created\":\"2024-01-01T10:00:00Z\",\"updated\":\"2024-01-01T10:00:00Z\"}");
        assertEquals(Integer.valueOf(5), definition.getExistingVersions().getPolicy().getVersions());
        assertEquals(Duration.ofHours(1), definition.getRemovedVersions().getDuration());
    }

    @Test
    public void commandsListedAsJsonBecomeCommandMessages() throws IOException {
        // The list type is built with Types.newParameterizedType because a generic
        // List<CommandAsJson> class literal cannot be written in Java.
        JsonAdapter<List<CommandAsJson>> adapter = Formats.moshi.adapter(Types.newParameterizedType(List.class, CommandAsJson.class));
        List<CommandAsJson> commands = adapter.fromJson("[{\"sequence_id\":7,\"source\":\"user\",\"target\":\"7a1f4c2e-9d52-4e0b-8f0c-2f6d7b5e1a90\","
                + "\"parameters\":{\"command_type\":\"logout_user\",\"reason\":\"lost phone\"},\"created\":\"2024-01-01T10:00:00Z\"}]");

        Command command = commands.get(0).toCommand();
        // Encoding to bytes and decoding again must give an equal command, so every field set by
        // toCommand has to survive the message format.
        Command decoded = (Command) Command.ADAPTER.decode(Command.ADAPTER.encode(command));

        assertEquals(command, decoded);
        assertEquals(7L, decoded.sequenceId);
        assertEquals("lost phone", decoded.parameters.logoutUser.reason);
        // The target is compared as the canonical UUID string, which here equals the lowercase
        // input.
        assertEquals(UUID.fromString("7a1f4c2e-9d52-4e0b-8f0c-2f6d7b5e1a90").toString(), decoded.target.device);

        // A command of type unknown, with no target and no reason, reusing the parsed command's
        // created time; toCommand must refuse it with IllegalArgumentException.
        CommandAsJson unknown = new CommandAsJson(8L, "user", null, new CommandAsJson.Parameters("unknown", null), commands.get(0).getCreated());
        assertThrows(IllegalArgumentException.class, unknown::toCommand);
    }
}
