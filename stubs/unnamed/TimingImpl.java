// Stand-in for the ad SDK's AdConfig.Timing value class (each type's arguments in getter order).
package unnamed;

final class TimingImpl extends AdConfig.Timing {
    private final int id;
    private final String title;
    private final int type;
    private final long startTime;
    private final long endTime;
    private final boolean active;
    private final int count;
    private final String subtitle;
    private final String description;

    TimingImpl(int id, String title, int type, long startTime, long endTime, boolean active, int count, String subtitle, String description) {
        this.id = id;
        this.title = title;
        this.type = type;
        this.startTime = startTime;
        this.endTime = endTime;
        this.active = active;
        this.count = count;
        this.subtitle = subtitle;
        this.description = description;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public long getEndTime() {
        return endTime;
    }
}
