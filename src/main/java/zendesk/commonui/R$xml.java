/*
 * Exposes one integer identifier for an XML resource as a compile-time constant.
 */
package zendesk.commonui;

public final class R$xml {
    public static final int belvedere_attachment_storage_v2 = 2131886080;

    private R$xml() {}
}
