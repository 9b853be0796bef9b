/*
 * Holds a storage cap in bytes; DEFAULT allows 10 * 1024 * 1024 = 10,485,760 bytes, that is 10
 * MiB.
 */
package persistence;

public final class StoreConfig {
    public static final StoreConfig DEFAULT = new StoreConfig(10 * 1024 * 1024);

    public final long maxStorageSizeInBytes;

    public StoreConfig(long maxStorageSizeInBytes) {
        this.maxStorageSizeInBytes = maxStorageSizeInBytes;
    }
}
