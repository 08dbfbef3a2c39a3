// Stand-in for the configuration host: serves configurationV2.json, the FAQ, the language packs, the legal
// documents and the ID SDK's configuration, all data files beside this class with the base URL filled in.
package gr.dorvovik.box.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import static gr.dorvovik.box.stubserver.StandInBackendServer.error;
import static gr.dorvovik.box.stubserver.StandInBackendServer.readResource;
import static gr.dorvovik.box.stubserver.StandInBackendServer.text;

final class DocumentRoutes {

    private final StandInBackendServer server;

    DocumentRoutes(StandInBackendServer server) {
        this.server = server;
    }

    void register() {
        server.route("GET", "configuration/configurationV2.json", request -> configuration(request));
        server.route("GET", "configuration/faqs.json", request -> document(request, "faqs.json", "application/json; charset=utf-8"));
        server.route("GET", "configuration/languages/{file}", request -> {
            String file = request.param("file");
            if (!file.matches("[a-z]{2}\\.json")) return error(404, "NOT_FOUND", "No language pack " + file);
            return document(request, "language-" + file, "application/json; charset=utf-8");
        });
        // the legal documents: the configuration's links and the legacy ApiConstants names (box/configuration/...)
        server.route("GET", "configuration/legal/{file}", request -> legal(request, request.param("file")));
        server.route("GET", "box/configuration/{file}", request -> legal(request, request.param("file")));
        server.route("GET", "id/dorvovik_id_conf.json", request -> document(request, "dorvovik_id_conf.json", "application/json; charset=utf-8"));
    }

    private StandInBackendServer.Reply legal(StandInBackendServer.Request request, String file) throws IOException {
        if (!file.matches("[A-Za-z]+\\.html")) return error(404, "NOT_FOUND", "No document " + file);
        String name = "legal-" + file;
        try {
            return document(request, name, "text/html; charset=utf-8");
        } catch (IOException missing) {
            return error(404, "NOT_FOUND", "No document " + file);
        }
    }

    /**
     * The configuration file, with the members of the data's "configuration" object (a downtime or an update the
     * operator announced) in place of the file's.
     */
    private StandInBackendServer.Reply configuration(StandInBackendServer.Request request) throws IOException {
        String content = readResource("configurationV2.json").replace(StandInBackendServer.BASE_URL_PLACEHOLDER, request.baseUrl);
        JsonObject configuration = JsonParser.parseString(content).getAsJsonObject();
        JsonObject announced = server.store().data.getAsJsonObject("configuration");
        if (announced != null) {
            announced.entrySet().forEach(member -> configuration.getAsJsonObject("payload").add(member.getKey(), member.getValue().deepCopy()));
        }
        return text(200, "application/json; charset=utf-8", configuration.toString());
    }

    /** A data file with every {{baseUrl}} replaced by this server's base URL. */
    private static StandInBackendServer.Reply document(StandInBackendServer.Request request, String name, String contentType) throws IOException {
        String content = readResource(name).replace(StandInBackendServer.BASE_URL_PLACEHOLDER, request.baseUrl);
        return text(200, contentType, content);
    }
}
