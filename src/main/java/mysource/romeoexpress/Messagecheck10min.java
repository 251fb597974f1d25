package mysource.romeoexpress;

/** Messagecheck every 10 minutes. */
public class Messagecheck10min extends Messagecheck {

    @Override
    int minutes() {
        return 10;
    }
}
