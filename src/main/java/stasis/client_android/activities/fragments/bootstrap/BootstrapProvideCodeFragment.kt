/*
 * Last bootstrap step: reads the code and runs the bootstrap in the view's lifecycle scope. It
 * then either shows an error dialog and restores the buttons, or moves on to login. The
 * companion's bootstrap keeps a fixed order. The network call runs on the IO dispatcher, then
 * store writes the returned parameters into the shared preferences, and then the device secret is
 * created in those same preferences. Only when a remote option was chosen does remoteSecret log
 * in, using a client built from the stored configuration. Any failure other than cancellation
 * comes back as a Failure result.
 */
package stasis.client_android.activities.fragments.bootstrap

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.navigation.NavArgsLazy
import app.bootstrap.ArgumentsProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.binding.BootstrapProvideCodeBinding
import app.bootstrap.BootstrapProvideCodeFragmentArgs
import app.bootstrap.FieldTextWatcher
import app.cache.Failure
import app.cache.Result
import app.cache.Success
import credentials.Credentials
import credentials.DeviceClient
import app.devicesecret.DeviceSecretRepository
import app.sync.state.BootstrapClient
import com.google.android.material.textfield.ActionClickListener
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import preferences.SecretsPreferences
import stasis.client_android.R
import stasis.client_android.activities.views.dialogs.InformationDialogFragment
import stasis.client_android.lib.model.server.devices.DeviceBootstrapParameters
import java.util.UUID

/**
 * Bootstrap step 5: the one-time code from the server. The bootstrap call sends it to the server, stores the
 * device's configuration that comes back and a new device secret (encrypted with the user's password), deals
 * with the copy on the server as the secret step chose, then goes on to the login screen.
 */
class BootstrapProvideCodeFragment : Fragment() {
    /**
     * Navigation arguments, read lazily through ArgumentsProvider; the unchecked cast makes it fit
     * the () -> Bundle parameter of NavArgsLazy.
     */
    @Suppress("UNCHECKED_CAST")
    private val args: BootstrapProvideCodeFragmentArgs by NavArgsLazy(BootstrapProvideCodeFragmentArgs::class, ArgumentsProvider(1, this) as () -> Bundle)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BootstrapProvideCodeBinding(inflater.inflate(R.layout.fragment_bootstrap_provide_code, container, false))
        binding.inputLayout.editText?.addTextChangedListener(FieldTextWatcher(0, binding))
        binding.inputLayout.withInfo(ActionClickListener(9, this))
        binding.secondButton.setOnClickListener(ActionClickListener(8, findNavController()))
        // The progress indicator is visible only while a bootstrap call is running.
        binding.progressIndicator.visibility = View.GONE
        binding.firstButton.setOnClickListener {
            // A blank code sets the field's error and ends the click here, before any button
            // changes.
            val code = binding.inputLayout.requireFilled(trimmed = true, R.string.bootstrap_code_error_empty)
                ?: return@setOnClickListener
            // The confirm button is hidden and back is disabled while the call runs, so the code
            // cannot be sent twice or the step left midway.
            binding.firstButton.visibility = View.GONE
            binding.secondButton.isEnabled = false
            binding.progressIndicator.visibility = View.VISIBLE
            // The private config preferences named Credentials.CONFIG, the same file LoginFragment
            // later reads.
            val preferences = requireContext().getSharedPreferences(Credentials.CONFIG, Context.MODE_PRIVATE)
            // Launched in the view lifecycle's scope, so destroying the view cancels the
            // bootstrap; bootstrap rethrows that cancellation instead of turning it into a
            // Failure.
            viewLifecycleOwner.lifecycleScope.launch {
                val result = bootstrap(args, code, preferences)
                binding.progressIndicator.visibility = View.GONE
                // On failure the buttons come back for a retry, and the exception's message, which
                // may be null, fills the dialog's placeholder.
                if (result is Failure) {
                    binding.firstButton.visibility = View.VISIBLE
                    binding.secondButton.isEnabled = true
                    InformationDialogFragment()
                        .withIcon(R.drawable.ic_error)
                        .withTitle(getString(R.string.bootstrap_failed_title))
                        .withMessage(getString(R.string.bootstrap_failed_message, result.exception.message))
                        .show(childFragmentManager, InformationDialogFragment::class.java.name)
                } else {
                    // On success a short toast is shown, then the login screen is opened.
                    Toast.makeText(requireContext(), R.string.bootstrap_succeeded, Toast.LENGTH_SHORT).show()
                    findNavController().navigate(R.id.action_bootstrapProvideCodeFragment_to_loginFragment)
                }
            }
        }
        return binding.root
    }

    companion object {
        /**
         * Exchanges the code for the device's parameters, keeps them in [preferences] and makes the device
         * secret, kept there encrypted with the user's password.
         */
        suspend fun bootstrap(args: BootstrapProvideCodeFragmentArgs, code: String, preferences: SharedPreferences): Result<Unit> =
            try {
                // withContext covers only the bootstrap network call; the steps after it run in
                // the caller's context.
                val parameters = withContext(Dispatchers.IO) { BootstrapClient(args.bootstrapServerUrl).bootstrap(code) }
                // Stored first because the secret is written into the same preferences, and the
                // remote step builds its client from the configuration read back through
                // Credentials.
                store(parameters, args.username, preferences)
                // User and device ids arrive as strings, and UUID.fromString throws on a malformed
                // one; that exception, like a failed creation rethrown by getOrThrow, ends in the
                // Failure below.
                DeviceSecretRepository.createDeviceSecret(
                    userId = UUID.fromString(parameters.serverApi.user),
                    salt = parameters.serverApi.userSalt,
                    password = args.userPassword.toCharArray(),
                    deviceId = UUID.fromString(parameters.serverApi.device),
                    keystore = preferences,
                ).getOrThrow()
                // The server copy is touched only when pulling, overwriting or a remote password
                // was chosen; with all three off, nothing is sent and the new secret stays on the
                // device.
                if (args.pullSecret || args.overwriteExisting || args.remotePassword != null) {
                    // If no client can be built, the !! throws NullPointerException, which is also
                    // caught as a Failure.
                    remoteSecret(args, Credentials(preferences).configStore.client()!!)
                }
                Success(Unit)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Failure(e)
            }

        /**
         * The copy of the device secret kept on the server: an existing copy replaces the new secret when pulling
         * is allowed; otherwise the new secret goes to the server when there is no copy yet or it may be
         * overwritten.
         */
        private suspend fun remoteSecret(args: BootstrapProvideCodeFragmentArgs, client: DeviceClient) {
            // The login has to succeed before the session is read; a failed login throws out
            // through bootstrap.
            client.login(args.username, args.userPassword).getOrThrow()
            val session = client.session
            val exists = session.deviceSecretExists().getOrThrow()
            // Worked cases: a copy exists and pullSecret is set, so it is pulled; a copy exists,
            // pullSecret is off and overwriteExisting is set, so it is pushed; a copy exists with
            // both off, so nothing happens; no copy exists, so it is pushed whatever the switches
            // say.
            if (exists && args.pullSecret) {
                client.pullDeviceSecret(session, args.userPassword, args.remotePassword).getOrThrow()
            } else if (!exists || args.overwriteExisting) {
                client.pushDeviceSecret(session, args.userPassword, args.remotePassword).getOrThrow()
            }
        }

        /**
         * The device's configuration: its server (API and core), its OAuth client and the secrets settings
         * that the crypto code reads (preferences.SecretsPreferences).
         */
        fun store(parameters: DeviceBootstrapParameters, username: String, preferences: SharedPreferences) {
            val secrets = parameters.secrets
            // commit = true writes synchronously, so every value is saved before the secret is
            // created and before Credentials reads the configuration back.
            preferences.edit(commit = true) {
                // This key is what LoginFragment reads to prefill the username and tick its
                // checkbox.
                putString("general_saved_username", username)
                putString("authentication_token_endpoint", parameters.authentication.tokenEndpoint)
                putString("authentication_client_id", parameters.authentication.clientId)
                putString("authentication_client_secret", parameters.authentication.clientSecret)
                putString("authentication_scopes_api", parameters.authentication.scopes.api)
                putString("authentication_scopes_core", parameters.authentication.scopes.core)
                putString("server_api_url", parameters.serverApi.url)
                putString("server_api_user", parameters.serverApi.user)
                putString("server_api_user_salt", parameters.serverApi.userSalt)
                putString("server_api_device", parameters.serverApi.device)
                putString("server_core_address", parameters.serverCore.address)
                putString("server_core_node_id", parameters.serverCore.nodeId)
                // Key sizes, secret sizes and iteration counts are stored as ints, the salt
                // prefixes as strings and the authentication flag as a boolean, each under its
                // SecretsPreferences key.
                putInt(SecretsPreferences.ENCRYPTION_SECRET_SIZE, secrets.derivation.encryption.secretSize)
                putInt(SecretsPreferences.ENCRYPTION_ITERATIONS, secrets.derivation.encryption.iterations)
                putString(SecretsPreferences.ENCRYPTION_SALT_PREFIX, secrets.derivation.encryption.saltPrefix)
                putBoolean(SecretsPreferences.AUTHENTICATION_ENABLED, secrets.derivation.authentication.enabled)
                putInt(SecretsPreferences.AUTHENTICATION_SECRET_SIZE, secrets.derivation.authentication.secretSize)
                putInt(SecretsPreferences.AUTHENTICATION_ITERATIONS, secrets.derivation.authentication.iterations)
                putString(SecretsPreferences.AUTHENTICATION_SALT_PREFIX, secrets.derivation.authentication.saltPrefix)
                putInt(SecretsPreferences.FILE_KEY_SIZE, secrets.encryption.file.keySize)
                putInt(SecretsPreferences.METADATA_KEY_SIZE, secrets.encryption.metadata.keySize)
                putInt(SecretsPreferences.DEVICE_SECRET_KEY_SIZE, secrets.encryption.deviceSecret.keySize)
            }
        }
    }
}
