package dispatch;

/** The companion of OperationsHost: what the hosts of a backup's entity processing share as a class. */
public final class OperationsHostCompanion {
}
