package backup;

import client.ClientContext;
import app.state.BackupState;

/**
 * A null getState means the operation gets a newly generated id.
 */
public abstract class Collector {
    public abstract ClientContext toTask();

    public abstract BackupState getState();
}
