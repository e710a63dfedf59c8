package unnamed;

/**
 * The loader a HardwareIdCollector is built for.
 */
public class LoaderEngine {
}
