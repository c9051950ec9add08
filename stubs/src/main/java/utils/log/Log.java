// Stand-in for the platform's shared logging facade, on slf4j.
package utils.log;

public interface Log {
    void info(String format, Object... args);
}
