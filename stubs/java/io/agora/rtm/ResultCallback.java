// Stand-in for Agora RTM (io.agora.rtm): the answer to one call of the client.
package io.agora.rtm;

public interface ResultCallback<T> {

    void onSuccess(T responseInfo);

    void onFailure(ErrorInfo errorInfo);
}
