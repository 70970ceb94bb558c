/*
 * Unchecked error for an update request that carries a birth date; answered with HTTP 400.
 */
package com.zalvera.base.exception;

public class DateNotRequiredException extends RuntimeException{

    public DateNotRequiredException(String message){
        super(message);
    }
}
