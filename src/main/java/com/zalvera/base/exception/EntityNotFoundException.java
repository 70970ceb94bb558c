/*
 * Unchecked error for an id or name lookup that finds no row; answered with HTTP 404.
 */
package com.zalvera.base.exception;

public class EntityNotFoundException extends RuntimeException{
    public EntityNotFoundException(String message) {
        super(message);
    }
}
