// Stand-in for the Minecraft server's own classes that plug-ins reach by reflection (written for this project from its callers).
package net.minecraft.server.v1_8_R3;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** A chat text. */
public interface IChatBaseComponent {

    /** The plain text. */
    String getText();

    /** Reads chat JSON such as {"text":"Hello"}; only the text is kept. */
    class ChatSerializer {
        public static IChatBaseComponent a(String json) {
            JsonObject object = JsonParser.parseString(json).getAsJsonObject();
            return new ChatComponentText(object.has("text") ? object.get("text").getAsString() : "");
        }
    }
}
