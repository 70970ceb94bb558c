/*
 * Unchecked error for an update request with a missing or blank name; answered with HTTP 400.
 */
package com.zalvera.base.exception;

public class NameIsRequiredException extends RuntimeException{

    public NameIsRequiredException(String message){
        super(message);
    }
}
