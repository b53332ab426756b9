// Stand-in for the ad SDK's AdConfig.Identity value class (each type's arguments in getter order).
package unnamed;

final class IdentityImpl extends AdConfig.Identity {
    private final String name;
    private final String label;
    private final String url;
    private final String path;
    private final int level;
    private final Action action;

    IdentityImpl(String name, String label, String url, String path, int level, Action action) {
        this.name = name;
        this.label = label;
        this.url = url;
        this.path = path;
        this.level = level;
        this.action = action;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public Action getAction() {
        return action;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getPath() {
        return path;
    }
}
