package clients;

/** Implemented by MultiTypeCallback; no first-commit line calls a member of it. */
public interface ClientFactoryImpl {
}
