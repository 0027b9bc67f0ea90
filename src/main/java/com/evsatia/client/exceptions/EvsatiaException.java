/*
 * Checked exception carrying an optional int error code; the constructor that takes only a code
 * uses the fixed message "ERROR FROM NETWORK".
 */
package com.evsatia.client.exceptions;

public class EvsatiaException extends Exception {

    /**
     * Stays 0 unless a constructor that takes it was used.
     */
    private int errorCode;

    public EvsatiaException(int errorCode) {
        super("ERROR FROM NETWORK");
        this.errorCode = errorCode;
    }

    public EvsatiaException(String message) {
        super(message);
    }

    public EvsatiaException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public EvsatiaException() {
        super();
    }
}
