// Stand-in for the platform's shared logging facade, on slf4j.
package utils.log;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Logs {

    public static Log getLog(String name) {
        Logger logger = LoggerFactory.getLogger(name);
        return logger::info;
    }
}
