package unnamed;

/**
 * Thrown when a clock skin can not be loaded.
 */
public class SkinException extends Exception {

    public SkinException(String message) {
        super(message);
    }

    public SkinException(Throwable cause) {
        super(cause);
    }

}
