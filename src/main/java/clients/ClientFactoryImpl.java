package clients;

/** Implemented by MultiTypeCallback; nothing calls a member of it. */
public interface ClientFactoryImpl {
}
