package mysource.romeoexpress;

/** Messagecheck every 5 minutes. */
public class Messagecheck5min extends Messagecheck {

    @Override
    int minutes() {
        return 5;
    }
}
