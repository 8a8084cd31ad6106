/*
 * Constants and a helper for tags that pack a field number and a wire type.
 */
package app.ads;

public final class WireTags {
    static final int TAG_START_GROUP = 11;
    static final int TAG_END_GROUP = 12;
    static final int TAG_VARINT = 16;
    static final int TAG_LENGTH_DELIMITED = 26;

    /**
     * The field number goes above the low three bits. For example, makeTag(3, 2) = 24 | 2 = 26,
     * which equals TAG_LENGTH_DELIMITED.
     */
    static int makeTag(final int fieldNumber, final int wireType) {
        return (fieldNumber << 3) | wireType;
    }
}
