package unnamed;

/**
 * The loader settings a HardwareIdCollector is built with.
 */
public class LoaderConfig {
}
