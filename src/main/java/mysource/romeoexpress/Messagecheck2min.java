package mysource.romeoexpress;

/** Messagecheck every 2 minutes. */
public class Messagecheck2min extends Messagecheck {

    @Override
    int minutes() {
        return 2;
    }
}
