/*
 * Spring Data repository for contacts keyed by Long. Derived queries look up contacts by name or
 * birth date, and a JPQL query gives the highest id.
 */
package com.zalvera.base.repository;

import com.zalvera.base.entity.Contato;

import java.time.LocalDate;
import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

public interface ContatoRepository extends JpaRepository<Contato, Long> {

    Optional<Contato> findByNome(String nome);

    List<Contato> findAllByDataNascimento(LocalDate data);

    /**
     * MAX over an empty table yields null, which a primitive long cannot hold. Callers therefore
     * rely on at least one row, such as the seeded ones.
     */
    @Query("select MAX(c.id) from Contato c")
    long getLastId();
}
