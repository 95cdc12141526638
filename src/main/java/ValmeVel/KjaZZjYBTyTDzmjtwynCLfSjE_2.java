package ValmeVel;

/**
 * A descriptor: its serial name, and the name and descriptor of each element by index.
 */
public interface KjaZZjYBTyTDzmjtwynCLfSjE_2 {

    String NTxEOyrcwGBOGxdPuyQge();

    String IypuskRYPoYpubsZHZmlW(int index);

    KjaZZjYBTyTDzmjtwynCLfSjE_2 mGKnVvnUJVIqsfLjlnViQ(int index);
}
