/*
 * Seeds the contact table at startup. The repository is injected, then populate runs once and
 * saves 35 fixed contacts in one saveAll call. The ids 1 to 35 are set explicitly.
 * ContatoService.save numbers new rows as MAX(id)+1, so the first contact created through the
 * service gets id 36. The data also carries edge cases for the lookups: two rows share the name
 * "Aline Ramos", and four rows (ids 1, 6, 10 and 24) share the birth date 1990-10-01.
 */
package com.zalvera.base.config;

import com.zalvera.base.entity.Contato;
import com.zalvera.base.repository.ContatoRepository;

import jakarta.annotation.PostConstruct;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;

@Configuration
public class Database {

    @Autowired
    private ContatoRepository repository;

    /**
     * Runs once per context start. The H2 URL is mem:, so the table starts empty on each run and
     * the fixed ids do not collide with earlier rows.
     */
    @PostConstruct
    public void populate(){
        // In Java, integer literals with a leading zero, such as 01 and 03, are octal. Here they
        // equal 1 and 3. A day written 08 or 09 would not compile.
        final List<Contato> contatos = Arrays.asList(
                new Contato(1L, "Anelise Lima", LocalDate.of(1990,10,01)),
                new Contato(2L, "Ana Lucia Roman", LocalDate.of(1992,8,01)),
                new Contato(3L, "Bruna Castro Alves", LocalDate.of(2001,3,01)),
                new Contato(4L, "Ricardo Lima", LocalDate.of(1996,10,01)),
                new Contato(5L, "Rodrigo Fargo", LocalDate.of(1995,5,01)),
                new Contato(6L, "Lucio Castro Sousa", LocalDate.of(1990,10,01)),
                new Contato(7L, "Antonio Ribeiro", LocalDate.of(1998,4,4)),
                new Contato(8L, "Pietra Santos", LocalDate.of(1993,5,1)),
                new Contato(9L, "Carla Ferreira", LocalDate.of(1990,9,14)),
                new Contato(10L, "Maria Lucia dos Santos", LocalDate.of(1990, 10, 01)),
                new Contato(11L, "Julia Figueiredo", LocalDate.of(1999,2,3)),
                new Contato(12L, "Ribamar Silva", LocalDate.of(1990, 10, 8)),
                new Contato(13L, "Pericles Otavio Silva", LocalDate.of(1995, 10, 1)),
                new Contato(14L, "Lucia Alves", LocalDate.of(2005,03,13)),
                new Contato(15L, "Juliana Madeira", LocalDate.of(1990,4,30)),
                new Contato(16L, "Rosimar Santos Silva", LocalDate.of(1990,03,31)),
                new Contato(17L, "Renata Silva Peres", LocalDate.of(2003, 10, 01)),
                new Contato(18L, "Fabiano das Couves", LocalDate.of(2001, 10, 1)),
                new Contato(19L, "Fabricio Lima Silva", LocalDate.of(1996, 10, 1)),
                new Contato(20L, "Bibiane Gomes da Silveira", LocalDate.of(1990, 8, 10)),
                new Contato(21L, "Diana Barbosa", LocalDate.of(1998, 7, 16)),
                new Contato(22L, "Diogo Ribas", LocalDate.of(1989, 10, 1)),
                new Contato(23L, "Diego Ribeiro Lemos", LocalDate.of(2001, 5, 31)),
                new Contato(24L, "Carolina Lemos", LocalDate.of(1990, 10, 1)),
                new Contato(25L, "Marcio Pontual", LocalDate.of(1990, 8, 4)),
                new Contato(26L, "Aline Ramos", LocalDate.of(1979, 6, 5)),
                new Contato(27L, "Aline Ramos", LocalDate.of(1990, 7, 2)),
                new Contato(28L, "Gilberto Barros", LocalDate.of(1992, 1, 18)),
                new Contato(29L, "Isabel Dala Bella", LocalDate.of(2008, 10, 17)),
                new Contato(30L, "Ana Rita Oliveira", LocalDate.of(1990, 6, 12)),
                new Contato(31L, "Marcela Londero", LocalDate.of(2004, 8, 1)),
                new Contato(32L, "Victor Peres", LocalDate.of(1994, 12, 10)),
                new Contato(33L, "Amanda Mello", LocalDate.of(1992, 10, 1)),
                new Contato(34L, "Jair Antunes", LocalDate.of(1990, 6, 11)),
                new Contato(35L, "Olinda Cunha", LocalDate.of(2003, 4, 1)));

        repository.saveAll(contatos);
    }
}
