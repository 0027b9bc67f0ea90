/*
 * Describes a customer notice: its id, its URL, whether it is active, and the organization that
 * owns it. The nested organization class holds only an id and a name.
 */
package com.evsatia.client.consent;

public class CustomerNotice {
    public boolean active;
    public int id;
    public NoticeOrganization organization;
    public String url;

    @Override
    public String toString() {
        // The organization has no toString override, so it prints as the default object form.
        return "CustomerNotice{" +
                "id=" + id +
                ", url='" + url + '\'' +
                ", active=" + active +
                ", organization=" + organization +
                '}';
    }

    public static class NoticeOrganization{
        public int id;
        public String name;
    }
}
