package unnamed;

public abstract class DismissibleItem
{
    
    public boolean isInteractive()
    {
        // false unless a subclass overrides it
        return false;
    }
}
