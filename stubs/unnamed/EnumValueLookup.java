// Stand-in for the measurement SDK's enum lookup: 1-based constant, 0 if none.
package unnamed;

public final class EnumValueLookup {
    static final int COUNT = 4;

    public static int lookup(int number) {
        return number >= 0 && number < COUNT ? number + 1 : 0;
    }
}
