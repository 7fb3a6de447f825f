/*
 * Declares the two string forms every credential exposes: hash and value.
 */
package crypto;

/**
 * Abstract base for credentials.
 */
public abstract class Credential extends Secret {

    public abstract String hash();

    public abstract String value();
}
