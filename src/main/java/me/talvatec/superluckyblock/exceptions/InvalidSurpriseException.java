/*
 * Unchecked exception whose message names a surprise that is unknown or has no config value.
 */
package me.talvatec.superluckyblock.exceptions;

public class InvalidSurpriseException extends RuntimeException {

    public InvalidSurpriseException(String surprise) {
        super("The surprise specified does not exist or the config value is missing: " + surprise);
    }
}
