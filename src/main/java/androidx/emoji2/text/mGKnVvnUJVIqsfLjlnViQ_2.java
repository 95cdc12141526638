package androidx.emoji2.text;

/**
 * Module of the database binding of the app's singleton component (app.pins2.AppDataProvider);
 * it holds no state.
 */
public final class mGKnVvnUJVIqsfLjlnViQ_2 {
    public mGKnVvnUJVIqsfLjlnViQ_2(int unused) {
    }
}
