// Stand-in for the host's http plug-in: one request, sent as a form POST to url.
package a.b.c.d.e.http

class BXRequest(
    val url: String,
    val params: Map<String, String>,
    val tag: String
)
