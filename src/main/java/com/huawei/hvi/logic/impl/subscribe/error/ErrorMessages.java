/*
 * Maps an error code to message text; errCode is not read, so every code gets the same result.
 */
package com.huawei.hvi.logic.impl.subscribe.error;

public final class ErrorMessages {
    public static String getErrorMessage(int errCode){
        String errorMessage = "";
        return errorMessage;
    }
}
