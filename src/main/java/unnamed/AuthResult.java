package unnamed;

/** The outcome of a sign-in. */
public class AuthResult {
    public boolean success;
    public String message;
}
