/*
 * Maps exceptions thrown by request handling to ProblemDetail response bodies. Each handler sets
 * an HTTP status, a title and a detail text, and points instance at "/" whatever the request path
 * was. Spring picks the handler for the most specific matching exception type. Validation and
 * input errors give 400, missing contacts 404, wrong HTTP methods 405, and the Exception handler
 * takes everything else with 500. The HttpServletRequest parameters are accepted but never read.
 */
package com.zalvera.base.web.exception;

import com.zalvera.base.exception.DateNotRequiredException;
import com.zalvera.base.exception.EntityNotFoundException;
import com.zalvera.base.exception.NameIsRequiredException;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.validation.ConstraintViolationException;

import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.http.HttpStatus;
import org.springframework.http.ProblemDetail;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.FieldError;
import org.springframework.web.HttpRequestMethodNotSupportedException;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

@RestControllerAdvice
public class BaseExceptionHandler{

    @ExceptionHandler(MethodArgumentNotValidException.class)
    public ResponseEntity<ProblemDetail> methodArgumentNotValidException(
            MethodArgumentNotValidException ex, HttpServletRequest request) {
        ProblemDetail detail = ProblemDetail.forStatus(HttpStatus.BAD_REQUEST);
        detail.setTitle("Campos obrigatórios não preenchidos ou com valores inválidos");
        // Instance is the fixed URI "/" for every error, not the path that failed.
        detail.setInstance(URI.create("/"));
        // The detail is the map's toString, for example {nome=message}. Because the map is a
        // HashMap, the order of fields is not fixed.
        detail.setDetail(fieldErros(ex.getFieldErrors()).toString());
        return ResponseEntity.badRequest().body(detail);
    }

    /**
     * Covers Bean Validation failures raised outside body binding. The exception message already
     * joins every violation into one string.
     */
    @ExceptionHandler(ConstraintViolationException.class)
    public ResponseEntity<ProblemDetail> constraintViolationException(ConstraintViolationException ex,
                                                                              HttpServletRequest request) {
        ProblemDetail detail = ProblemDetail.forStatus(HttpStatus.BAD_REQUEST);
        detail.setTitle("Parâmetro é requerido");
        detail.setInstance(URI.create("/"));
        detail.setDetail(ex.getMessage());
        return ResponseEntity.badRequest().body(detail);
    }

    /**
     * Title is the standard reason phrase, and the detail is the service's own message.
     */
    @ExceptionHandler(DateNotRequiredException.class)
    public ResponseEntity<ProblemDetail> dateNotRequiredException(DateNotRequiredException ex,
                                                                          HttpServletRequest request) {
        ProblemDetail detail = ProblemDetail.forStatus(HttpStatus.BAD_REQUEST);
        detail.setTitle(HttpStatus.BAD_REQUEST.getReasonPhrase());
        detail.setInstance(URI.create("/"));
        detail.setDetail(ex.getMessage());
        return ResponseEntity.badRequest().body(detail);
    }

    @ExceptionHandler(NameIsRequiredException.class)
    public ResponseEntity<ProblemDetail> nameIsRequiredException(NameIsRequiredException ex,
                                                                 HttpServletRequest request) {
        ProblemDetail detail = ProblemDetail.forStatus(HttpStatus.BAD_REQUEST);
        detail.setTitle(HttpStatus.BAD_REQUEST.getReasonPhrase());
        detail.setInstance(URI.create("/"));
        detail.setDetail(ex.getMessage());
        return ResponseEntity.badRequest().body(detail);
    }

    /**
     * This is the only 404 mapping, so any id or name lookup miss in ContatoService ends here.
     */
    @ExceptionHandler(EntityNotFoundException.class)
    public ResponseEntity<ProblemDetail> entityNotFoundException(EntityNotFoundException ex,
                                                                          HttpServletRequest request) {
        ProblemDetail detail = ProblemDetail.forStatus(HttpStatus.NOT_FOUND);
        detail.setTitle(HttpStatus.NOT_FOUND.getReasonPhrase());
        detail.setInstance(URI.create("/"));
        detail.setDetail(ex.getMessage());
        // The status given to the builder matches the status inside the ProblemDetail; both must
        // change together.
        return ResponseEntity.status(HttpStatus.NOT_FOUND).body(detail);
    }

    /**
     * Triggered when a route exists but does not accept the request's HTTP method.
     */
    @ExceptionHandler(HttpRequestMethodNotSupportedException.class)
    public ResponseEntity<ProblemDetail> httpRequestMethodNotSupportedException(HttpRequestMethodNotSupportedException ex,
                                                                 HttpServletRequest request) {
        // The detail carries Spring's message, which names the rejected method.
        ProblemDetail detail = ProblemDetail.forStatus(HttpStatus.METHOD_NOT_ALLOWED);
        detail.setTitle(HttpStatus.METHOD_NOT_ALLOWED.getReasonPhrase());
        detail.setInstance(URI.create("/"));
        detail.setDetail(ex.getMessage());
        return ResponseEntity.status(HttpStatus.METHOD_NOT_ALLOWED).body(detail);
    }

    /**
     * Fallback for any exception without a more specific handler. A null message shows up as
     * "null" at the end of the detail.
     */
    @ExceptionHandler(Exception.class)
    public ResponseEntity<ProblemDetail> exception(Exception ex,
                                                                 HttpServletRequest request) {
        ProblemDetail detail = ProblemDetail.forStatus(HttpStatus.INTERNAL_SERVER_ERROR);
        detail.setTitle(HttpStatus.INTERNAL_SERVER_ERROR.getReasonPhrase());
        detail.setInstance(URI.create("/"));
        detail.setDetail("Um erro interno ocorreu no servidor Database: " + ex.getMessage());
        return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR).body(detail);
    }

    /**
     * Builds a field-to-message map for the 400 detail. A null or empty list gives an empty map,
     * shown as {}.
     */
    private Map<String, String> fieldErros(List<FieldError> fieldErrors) {
        final Map<String, String> errors = new HashMap<>();

        if(fieldErrors != null && !fieldErrors.isEmpty()){
            // put replaces earlier entries, so when one field has several errors only the last
            // message for it is kept.
            fieldErrors.forEach(error -> errors
                    .put(error.getField(), error.getDefaultMessage()));
        }

        return errors;
    }
}
