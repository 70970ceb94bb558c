/*
 * Starts the full context and checks that the seed loaded: 35 stored contacts, and getLastId
 * reporting 35, so ids run up to the count with no gaps.
 */
package com.zalvera.base;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zalvera.base.repository.ContatoRepository;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest
class BaseApplicationTests {

    @Autowired
    private ContatoRepository repository;

    @Test
    void contextStartsWithTheSeed() {
        assertEquals(35, repository.count());
        assertEquals(35L, repository.getLastId());
    }
}
