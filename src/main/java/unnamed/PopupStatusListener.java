package unnamed;

/** Told when a popup's status changes: the type {@link PopupInfo} keeps. */
public interface PopupStatusListener {
}
