/*
 * Contact business logic on top of ContatoRepository, with each public method in its own
 * transaction (reads marked read-only). Lookups throw EntityNotFoundException, and update and
 * delete reuse getById for that check. Update validates its input first and changes only the name.
 * Exceptions thrown here reach BaseExceptionHandler, which turns them into HTTP problem responses.
 */
package com.zalvera.base.service;

import com.zalvera.base.entity.Contato;
import com.zalvera.base.exception.DateNotRequiredException;
import com.zalvera.base.exception.EntityNotFoundException;
import com.zalvera.base.exception.NameIsRequiredException;
import com.zalvera.base.repository.ContatoRepository;

import java.time.LocalDate;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

    @Service
public class ContatoService {

    private static final Logger log = LoggerFactory.getLogger(ContatoService.class);

        @Autowired
        private ContatoRepository repository;

        @Transactional
        public Contato save(Contato contato){
            try {
                // The new id is the current maximum plus one. With the seeded rows 1 to 35, the
                // next contact gets 36 and the one after that gets 37.
                contato.setId(repository.getLastId() + 1);
                contato = repository.save(contato);
            }catch (Exception ex){
                log.error("Erro ao salvar o contato - {}", ex.getMessage());
            }
            return contato;
        }

        @Transactional(readOnly = true)
        public Contato getById(Long id){
            return repository.findById(id)
                    .orElseThrow(() -> new EntityNotFoundException(
                            String.format("Contato id '%s' não foi encontrado na base de dados.", id)));
        }

        @Transactional(readOnly = true)
        public Contato getContatoByNome(String nome){
            return repository.findByNome(nome)
                    .orElseThrow(() -> new EntityNotFoundException(
                            String.format("Contato nome '%s' não foi encontrado na base de dados.", nome)));
        }

        /**
         * No match gives an empty list, not an exception. Passing 1990-10-01 returns the four
         * seeded contacts with that date.
         */
        @Transactional(readOnly = true)
        public List<Contato> getByDataNascimento(LocalDate data){
            return repository.findAllByDataNascimento(data);
        }

        @Transactional(readOnly = true)
        public List<Contato> getAll(){
            return repository.findAll();
        }

        @Transactional
        public Contato update(Long id, Contato contato) {
            // The birth date cannot be changed here. Any non-null value rejects the whole request
            // with a 400 before the lookup runs.
            if (contato.getDataNascimento() != null) {
                throw new DateNotRequiredException("A data de nascimento não deve ser enviada na requisição de update.");
            }
            // A null or whitespace-only name is rejected, so an update can never blank out the
            // stored name.
            if(contato.getNome() == null || contato.getNome().isBlank()) {
                throw new NameIsRequiredException("O nome do contato deve ser enviado na requisição de update.");
            }

            // The entity is loaded inside this transaction, so the new name is written at commit
            // without an explicit save.
            Contato updated = getById(id);
            updated.setNome(contato.getNome()); //Velho para Novo - Injetado no Banco
            return updated;
        }

        @Transactional
        public String delete(Long id){
            // A missing id throws here, before delete, so the client receives a 404 instead of a
            // silent no-op.
            Contato contato = getById(id);
            repository.delete(contato);
            // The name is read from the loaded object, which is still in memory after the delete
            // call.
            return String.format("Contato '%s' foi removido com sucesso.", contato.getNome());
        }
}
