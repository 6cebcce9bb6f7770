/*
 * Stateless singleton IndexProvider subtype: INSTANCE is built at class load, and any two
 * GetShowDetail objects are equal, share a fixed hash and print as the class name.
 */
package app.livechannel;

public final class GetShowDetail extends IndexProvider
{
    public static final GetShowDetail INSTANCE;
    
    @Override
    public boolean equals(final Object o) {
        return this == o || (o instanceof GetShowDetail && true);
    }
    
    @Override
    public int hashCode() {
        return -668558858;
    }
    
    @Override
    public String toString() {
        return "GetShowDetail";
    }
    
    static {
        INSTANCE = new GetShowDetail();
    }
}
