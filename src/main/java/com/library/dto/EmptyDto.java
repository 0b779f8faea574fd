package com.library.dto;

/**
 * Payload of an answer that carries no data.
 */
public class EmptyDto {
}
