/*
 * Base for backup sources: each source yields a collection task and may expose saved state.
 */
package backup;

import client.CollectionTask;
import app.state.BackupState;

public abstract class Collector {
    public abstract CollectionTask toTask();

    public abstract BackupState getState();
}
