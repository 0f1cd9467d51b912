/*
 * Carries an integer error code. isRecoverable is true only for codes 1, 5, 6 and 7; any other
 * code counts as not recoverable.
 */
package unnamed;

public class ErrorCodeException extends Exception {

    private static final long serialVersionUID = 7338130325360887614L;

    private int errorCode = 0;

    public ErrorCodeException(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean isRecoverable() {
        return errorCode == 1
                || errorCode == 5
                || errorCode == 6
                || errorCode == 7;
    }
}
