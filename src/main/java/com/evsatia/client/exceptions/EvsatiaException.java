package com.evsatia.client.exceptions;

public class EvsatiaException extends Exception {

    /**
     * Stays 0 unless the int constructor was used.
     */
    private int errorCode;

    public EvsatiaException(int errorCode) {
        super("ERROR FROM NETWORK");
        this.errorCode = errorCode;
    }

    public EvsatiaException(String message) {
        super(message);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public EvsatiaException() {
        super();
    }
}
