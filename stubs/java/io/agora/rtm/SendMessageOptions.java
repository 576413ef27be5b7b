// Stand-in for Agora RTM (io.agora.rtm): the options of a peer message; none are used.
package io.agora.rtm;

public class SendMessageOptions {
}
