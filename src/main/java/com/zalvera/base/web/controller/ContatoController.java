/*
 * Maps the /contatos HTTP endpoints onto ContatoService: each handler passes its input straight
 * through and wraps the result with a fixed success status, 201 for create and 200 otherwise.
 * Parameter and create-body constraints are checked here. Failures raised by the service, such as
 * an unknown id, reach the client as problem-detail errors, which the tests expect as 404 with a
 * detail message.
 */
package com.zalvera.base.web.controller;

import com.zalvera.base.entity.Contato;
import com.zalvera.base.service.ContatoService;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;

import java.time.LocalDate;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Class-level @Validated makes parameter constraint failures arrive as ConstraintViolationException.
 */
@RestController
@Validated
@RequestMapping("/contatos")
public class ContatoController {

    @Autowired
    private ContatoService service;

    @GetMapping
    public ResponseEntity<List<Contato>> getAll() {
        return ResponseEntity.ok(service.getAll());
    }

    @GetMapping("/{id}")
    public ResponseEntity<Contato> getById(@PathVariable Long id) {
        return ResponseEntity.ok(service.getById(id));
    }

    @GetMapping("/nome")
    public ResponseEntity<Contato> getByNome(@RequestParam(required = false) @NotBlank(message = "O nome é obrigatório") String nome) {
        return ResponseEntity.ok(service.getContatoByNome(nome));
    }

    @GetMapping("/data")
    public ResponseEntity<List<Contato>> getByDataNascimento(
            @RequestParam(required = false) @NotNull(message = "A data é obrigatória") LocalDate data) {
        return ResponseEntity.ok(service.getByDataNascimento(data));
    }

    /**
     * The body needs no id: after the 35-row seed, the tests see the created contact come back
     * with id 36.
     */
    @PostMapping
    public ResponseEntity<Contato> save(@RequestBody @Valid Contato contato) {
        return ResponseEntity.status(HttpStatus.CREATED).body(service.save(contato));
    }

    @PutMapping("/{id}")
    public ResponseEntity<Contato> update(@PathVariable Long id, @RequestBody Contato contato) {
        return ResponseEntity.ok(service.update(id, contato));
    }

    /**
     * The response body is a plain-text confirmation naming the removed contact.
     */
    @DeleteMapping("/{id}")
    public ResponseEntity<String> delete(@PathVariable Long id) {
        return ResponseEntity.ok(service.delete(id));
    }
}
