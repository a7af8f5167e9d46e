/*
 * Base for every row item: an id that serves as the adapter's stable id, and a Type whose typeId
 * is the RecyclerView view type matched against binders.
 */
package app.quarato.in.myapplication.autobooking.adapter.base;

public abstract class Slot {
    private long id;
    private Type slotType;

    public Slot(long id, Type slotType) {
        this.id = id;
        this.slotType = slotType;
    }

    public enum Type {
        TITLE_SLOT(0),
        TIME_SLOT(1),
        STOP_SLOT(2);
        private int typeId;

        Type(int typeId) {
            this.typeId = typeId;
        }
        public final int getTypeId() {
            return typeId;
        }
    }

    public long getId() {
        return id;
    }

    public Type getSlotType() {
        return slotType;
    }

    /**
     * Left abstract so each subclass defines its own content equality.
     */
    @Override
    public abstract boolean equals(Object o);

    @Override
    public abstract int hashCode();
}
