/*
 * Drives every /contatos endpoint through MockMvc against the full application and its 35-contact
 * seed, checking status codes, JSON fields and the title or detail of error responses. Read-only
 * tests assume the seed is intact. Each test that creates, updates or deletes therefore rebuilds
 * the context when it ends; without that mark, its changes would shift counts, ids and lookups in
 * whichever tests run later.
 */
package com.zalvera.base.web.controller;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.hasSize;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.patch;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.annotation.DirtiesContext;
import org.springframework.test.web.servlet.MockMvc;

/**
 * Tests that change the in-memory data rebuild the context afterwards, so every test sees the seed.
 */
@SpringBootTest
@AutoConfigureMockMvc
class ContatoControllerTest {

    /**
     * Requests pass through the real dispatcher, validation and error handling without starting a
     * server.
     */
    @Autowired
    private MockMvc mvc;

    @Test
    void getAll() throws Exception {
        // The count equals the seed size, so it fails if a mutating test's changes leak into this
        // one.
        mvc.perform(get("/contatos")).andExpect(status().isOk()).andExpect(jsonPath("$", hasSize(35)));
    }

    @Test
    void getById() throws Exception {
        // LocalDate is serialized as an ISO string, so the date is compared as text.
        mvc.perform(get("/contatos/4")).andExpect(status().isOk())
                .andExpect(jsonPath("$.nome").value("Ricardo Lima"))
                .andExpect(jsonPath("$.dataNascimento").value("1996-10-01"));
    }

    @Test
    void getByNome() throws Exception {
        // The name search returns a single object rather than a list, hence $.id and not $[0].id.
        mvc.perform(get("/contatos/nome").param("nome", "Ricardo Lima"))
                .andExpect(status().isOk()).andExpect(jsonPath("$.id").value(4));
    }

    @Test
    void getByDataNascimento() throws Exception {
        // contains() checks order as well as members, so the result must list ids 1, 6, 10 and 24
        // in that sequence.
        mvc.perform(get("/contatos/data").param("data", "1990-10-01"))
                .andExpect(status().isOk()).andExpect(jsonPath("$[*].id", contains(1, 6, 10, 24)));
    }

    @Test
    @DirtiesContext(methodMode = DirtiesContext.MethodMode.AFTER_METHOD)
    void saveTakesTheNextId() throws Exception {
        // The body omits id; the seed's highest id is 35, so this post gets 36 and the next gets
        // 37.
        mvc.perform(post("/contatos").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"nome\":\"Novo Um\",\"dataNascimento\":\"2000-01-02\"}"))
                .andExpect(status().isCreated()).andExpect(jsonPath("$.id").value(36));
        mvc.perform(post("/contatos").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"nome\":\"Novo Dois\",\"dataNascimento\":\"2000-03-04\"}"))
                .andExpect(status().isCreated()).andExpect(jsonPath("$.id").value(37));
        // Confirms the new contact was stored under its assigned id, not only echoed back.
        mvc.perform(get("/contatos/36")).andExpect(status().isOk())
                .andExpect(jsonPath("$.nome").value("Novo Um"));
    }

    @Test
    @DirtiesContext(methodMode = DirtiesContext.MethodMode.AFTER_METHOD)
    void updateChangesTheNameAlone() throws Exception {
        // The body carries only nome, the one field update accepts.
        mvc.perform(put("/contatos/9").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"nome\":\"Carla Ferreira Nunes\"}"))
                .andExpect(status().isOk()).andExpect(jsonPath("$.nome").value("Carla Ferreira Nunes"));
        // The date still matches the seed value, showing that update left it untouched.
        mvc.perform(get("/contatos/9")).andExpect(status().isOk())
                .andExpect(jsonPath("$.nome").value("Carla Ferreira Nunes"))
                .andExpect(jsonPath("$.dataNascimento").value("1990-09-14"));
    }

    @Test
    @DirtiesContext(methodMode = DirtiesContext.MethodMode.AFTER_METHOD)
    void deleteRemoves() throws Exception {
        // The response is plain text, so it is matched with content().string rather than jsonPath.
        mvc.perform(delete("/contatos/35")).andExpect(status().isOk())
                .andExpect(content().string("Contato 'Olinda Cunha' foi removido com sucesso."));
        // A lookup after removal must miss, proving the row is gone.
        mvc.perform(get("/contatos/35")).andExpect(status().isNotFound());
    }

    @Test
    void unknownContatoIsNotFound() throws Exception {
        // The 404 carries a detail message that includes the requested id.
        mvc.perform(get("/contatos/99")).andExpect(status().isNotFound())
                .andExpect(jsonPath("$.detail").value("Contato id '99' não foi encontrado na base de dados."));
        mvc.perform(get("/contatos/nome").param("nome", "Ninguem")).andExpect(status().isNotFound());
        // This body is valid, so the lookup runs and the unknown id yields 404.
        mvc.perform(put("/contatos/99").contentType(MediaType.APPLICATION_JSON).content("{\"nome\":\"X\"}"))
                .andExpect(status().isNotFound());
        mvc.perform(delete("/contatos/99")).andExpect(status().isNotFound());
    }

    @Test
    void missingOrInvalidInputIsBadRequest() throws Exception {
        // A name of one space fails @NotBlank and gets the same title as a missing parameter.
        mvc.perform(get("/contatos/nome").param("nome", " ")).andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.title").value("Parâmetro é requerido"));
        // Leaving out data entirely is reported the same way as a blank name.
        mvc.perform(get("/contatos/data")).andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.title").value("Parâmetro é requerido"));
        // Create-body failures list each failing field with its message in the detail.
        mvc.perform(post("/contatos").contentType(MediaType.APPLICATION_JSON).content("{\"nome\":\"Sem Data\"}"))
                .andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.detail").value("{dataNascimento=A data de nascimento é obrigatória}"));
        // The body checks come before the lookup, so an unknown id still gets a 400.
        mvc.perform(put("/contatos/99").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"nome\":\"X\",\"dataNascimento\":\"2000-01-01\"}"))
                .andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.detail").value("A data de nascimento não deve ser enviada na requisição de update."));
        // A name of one space counts as missing on update as well.
        mvc.perform(put("/contatos/9").contentType(MediaType.APPLICATION_JSON).content("{\"nome\":\" \"}"))
                .andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.detail").value("O nome do contato deve ser enviado na requisição de update."));
    }

    @Test
    void sharedNameAndWrongMethodAreProblems() throws Exception {
        // Two seed contacts share this name, so the single-result search fails with a generic 500
        // instead of picking one.
        mvc.perform(get("/contatos/nome").param("nome", "Aline Ramos")).andExpect(status().isInternalServerError())
                .andExpect(jsonPath("$.title").value("Internal Server Error"));
        // No PATCH handler exists for /contatos/{id}, so the request is refused with 405 and a
        // problem body.
        mvc.perform(patch("/contatos/1")).andExpect(status().isMethodNotAllowed())
                .andExpect(jsonPath("$.title").value("Method Not Allowed"));
    }
}
