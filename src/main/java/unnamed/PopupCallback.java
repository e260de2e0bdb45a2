package unnamed;

/** Told of a popup's life: the type {@link PopupInfo} keeps. */
public interface PopupCallback {
}
