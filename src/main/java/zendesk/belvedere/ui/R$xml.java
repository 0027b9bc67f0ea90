/*
 * Holds one integer identifier for an XML resource, in a non-instantiable class.
 */
package zendesk.belvedere.ui;

public final class R$xml {
    public static final int belvedere_attachment_storage_v2 = 2131886080;

    private R$xml() {
    }
}
