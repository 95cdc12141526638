package uCTohkXXemFiBTPXVd;

/**
 * An action without arguments.
 */
public interface IypuskRYPoYpubsZHZmlW_2 {
    void NTxEOyrcwGBOGxdPuyQge();
}
